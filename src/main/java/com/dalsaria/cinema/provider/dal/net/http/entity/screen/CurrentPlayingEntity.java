/*
 * Holds one tvhall_program_id and a list of program beans, each with its own id and a viewing
 * source name. Nothing here ties the outer id to any entry in programs; a caller matching them
 * must search the list itself.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.screen;

import java.io.Serializable;
import java.util.List;

public class CurrentPlayingEntity implements Serializable {

    private int tvhall_program_id;
    /**
     * Null until set and returned by reference, so changes made through the getter reach this
     * entity.
     */
    private List<ProgramsBean> programs;

    public int getTvhall_program_id() {
        return tvhall_program_id;
    }

    public void setTvhall_program_id(int tvhall_program_id) {
        this.tvhall_program_id = tvhall_program_id;
    }

    public List<ProgramsBean> getPrograms() {
        return programs;
    }

    public void setPrograms(List<ProgramsBean> programs) {
        this.programs = programs;
    }

    public static class ProgramsBean implements Serializable {
        private int tvhall_program_id;
        private String viewing_source_name;

        public int getTvhall_program_id() {
            return tvhall_program_id;
        }

        public void setTvhall_program_id(int tvhall_program_id) {
            this.tvhall_program_id = tvhall_program_id;
        }

        public String getViewing_source_name() {
            return viewing_source_name;
        }

        public void setViewing_source_name(String viewing_source_name) {
            this.viewing_source_name = viewing_source_name;
        }
    }
}
