package com.dalsaria.cinema.provider.dal.net.http.entity.membergrowth;

import com.dalsaria.cinema.provider.dal.net.http.entity.membergrowth.MemberLevelEntity;
import java.io.Serializable;

public class MemberLevelInfoEntity implements Serializable {

    private int current_growth;
    private MemberLevelEntity level_info;

    public int getCurrent_growth() {
        return current_growth;
    }

    public void setCurrent_growth(int current_growth) {
        this.current_growth = current_growth;
    }

    public MemberLevelEntity getLevel_info() {
        return level_info;
    }

    public void setLevel_info(MemberLevelEntity level_info) {
        this.level_info = level_info;
    }

}
