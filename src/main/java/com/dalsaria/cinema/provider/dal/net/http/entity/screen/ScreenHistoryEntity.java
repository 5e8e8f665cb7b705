/*
 * Records one program history entry with id, name, code, type id, viewing source name and create
 * time, each with a plain getter and setter. create_time is an int, unlike the long vip_end_time
 * in MovieDetailMainUserInfoVM, so it only holds values up to Integer.MAX_VALUE. No
 * serialVersionUID is declared, so changing fields breaks reading older copies.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.screen;

import java.io.Serializable;

public class ScreenHistoryEntity implements Serializable {

    private int tvhall_program_id;
    private String tvhall_program_name;
    private String tvhall_program_code;
    private int tvhall_program_type_id;
    /**
     * viewing_source_name matches the field in CurrentPlayingEntity.ProgramsBean, but the two
     * classes are unrelated and share no code.
     */
    private String viewing_source_name;
    private int create_time;

    public int getTvhall_program_id() {
        return tvhall_program_id;
    }

    public void setTvhall_program_id(int tvhall_program_id) {
        this.tvhall_program_id = tvhall_program_id;
    }

    public String getTvhall_program_name() {
        return tvhall_program_name;
    }

    public void setTvhall_program_name(String tvhall_program_name) {
        this.tvhall_program_name = tvhall_program_name;
    }

    public String getTvhall_program_code() {
        return tvhall_program_code;
    }

    public void setTvhall_program_code(String tvhall_program_code) {
        this.tvhall_program_code = tvhall_program_code;
    }

    public int getTvhall_program_type_id() {
        return tvhall_program_type_id;
    }

    public void setTvhall_program_type_id(int tvhall_program_type_id) {
        this.tvhall_program_type_id = tvhall_program_type_id;
    }

    public String getViewing_source_name() {
        return viewing_source_name;
    }

    public void setViewing_source_name(String viewing_source_name) {
        this.viewing_source_name = viewing_source_name;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

}
