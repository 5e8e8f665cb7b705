/*
 * Holds one program type as plain data: its id, a name, an is_default int and a list of
 * ProgramsBean entries, each repeating the type id beside its own program id, code, name and two
 * int flags. All accessors only read or replace a field, with no checks. Both classes are
 * Serializable with no declared serialVersionUID, so the stream version follows the field layout.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.screen;

import java.io.Serializable;
import java.util.List;

/**
 * 全部剧场
 */
public class TvhallProgramEntity  implements Serializable {

    private int tvhall_program_type_id;
    private String name;
    private int is_default;
    /**
     * Null until set and returned by reference, so edits to the returned list change this object.
     */
    private List<ProgramsBean> programs;

    public int getTvhall_program_type_id() {
        return tvhall_program_type_id;
    }

    public void setTvhall_program_type_id(int tvhall_program_type_id) {
        this.tvhall_program_type_id = tvhall_program_type_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public List<ProgramsBean> getPrograms() {
        return programs;
    }

    public void setPrograms(List<ProgramsBean> programs) {
        this.programs = programs;
    }

    public static class ProgramsBean implements Serializable{

        private long createdAt;
        private int tvhall_program_id;
        /**
         * Each program carries the type id again; nothing here keeps it equal to the enclosing
         * entity's tvhall_program_type_id.
         */
        private int tvhall_program_type_id;

        public long getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        public int getTvhall_program_id() {
            return tvhall_program_id;
        }

        public void setTvhall_program_id(int tvhall_program_id) {
            this.tvhall_program_id = tvhall_program_id;
        }

        public int getTvhall_program_type_id() {
            return tvhall_program_type_id;
        }

        public void setTvhall_program_type_id(int tvhall_program_type_id) {
            this.tvhall_program_type_id = tvhall_program_type_id;
        }

        /**
         * Declared after the accessors above; a field's position in the source has no effect on
         * how it is read or written.
         */
        private String program_code;
        private String name;
        private int is_round;
        private int is_default;

        public String getProgram_code() {
            return program_code;
        }

        public void setProgram_code(String program_code) {
            this.program_code = program_code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIs_round() {
            return is_round;
        }

        public void setIs_round(int is_round) {
            this.is_round = is_round;
        }

        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }

        /**
         * Prints six fields and leaves out createdAt; a null name still prints inside quotes, so
         * name null gives name='null', and id 3 gives ProgramsBean{tvhall_program_id=3, ... at the
         * front.
         */
        @Override
        public String toString() {
            return "ProgramsBean{" +
                    "tvhall_program_id=" + tvhall_program_id +
                    ", tvhall_program_type_id=" + tvhall_program_type_id +
                    ", program_code='" + program_code + '\'' +
                    ", name='" + name + '\'' +
                    ", is_round=" + is_round +
                    ", is_default=" + is_default +
                    '}';
        }
    }
}
