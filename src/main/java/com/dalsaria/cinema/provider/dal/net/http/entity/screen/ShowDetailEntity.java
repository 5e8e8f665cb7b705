/*
 * Holds one program's detail as plain data: an int id, a name, two int timing values and a list of
 * ViewInfoBean entries, each carrying its own ids, timing ints, an index pair, type flags and a
 * path string. Neither class has logic: each getter returns the stored field and each setter
 * replaces it, so every value comes from whoever fills the object. Both classes implement
 * Serializable with no declared serialVersionUID, so Java derives the stream version from the
 * field layout, and adding, removing or renaming a field makes earlier serialized forms
 * unreadable.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.screen;

import java.io.Serializable;
import java.util.List;

/**
 * 剧场详情实体
 */
public class ShowDetailEntity implements Serializable {
    /**
     * Int fields left unset stay 0, so a 0 id here cannot be told apart from a value that was
     * never filled in.
     */
    private int tvhall_program_id;//节目id
    private String tvhall_program_name;//节目名称
    private int program_total_time;//播放总时长
    private int program_putaway_time;//累积下架时长
    /**
     * Null until set, never an empty list by default; the getter hands back this same reference,
     * so a caller that edits the returned list changes this entity. Java serialization of this
     * object needs the actual list implementation and each element to be serializable.
     */
    private List<ViewInfoBean> view_info;//播放内容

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

    public int getProgram_total_time() {
        return program_total_time;
    }

    public void setProgram_total_time(int program_total_time) {
        this.program_total_time = program_total_time;
    }

    public int getProgram_putaway_time() {
        return program_putaway_time;
    }

    public void setProgram_putaway_time(int program_putaway_time) {
        this.program_putaway_time = program_putaway_time;
    }

    public List<ViewInfoBean> getView_info() {
        return view_info;
    }

    public void setView_info(List<ViewInfoBean> view_info) {
        this.view_info = view_info;
    }

    /**
     * Static nested class, so its instances hold no reference to an enclosing ShowDetailEntity and
     * serialize on their own.
     */
    public static class ViewInfoBean implements Serializable {

        private int tvhall_program_source_id;

        private int server_time;
        private int source_id;
        private String source_name;
        private int source_time;
        /**
         * start_index and end_index are stored exactly as given; nothing in this class checks that
         * start is not greater than end.
         */
        private int start_index;
        private int end_index;
        /**
         * source_type, can_jump and view_status are plain ints with no mapping in this class; what
         * each number means is decided by the code that reads them.
         */
        private int source_type;
        private int can_jump;
        private String path;
        private int view_status;
        private int view_time;

        public int getTvhall_program_source_id() {
            return tvhall_program_source_id;
        }

        public void setTvhall_program_source_id(int tvhall_program_source_id) {
            this.tvhall_program_source_id = tvhall_program_source_id;
        }

        public int getServer_time() {
            return server_time;
        }

        public void setServer_time(int server_time) {
            this.server_time = server_time;
        }

        public int getSource_id() {
            return source_id;
        }

        public void setSource_id(int source_id) {
            this.source_id = source_id;
        }

        public String getSource_name() {
            return source_name;
        }

        public void setSource_name(String source_name) {
            this.source_name = source_name;
        }

        public int getSource_time() {
            return source_time;
        }

        public void setSource_time(int source_time) {
            this.source_time = source_time;
        }

        public int getStart_index() {
            return start_index;
        }

        public void setStart_index(int start_index) {
            this.start_index = start_index;
        }

        public int getEnd_index() {
            return end_index;
        }

        public void setEnd_index(int end_index) {
            this.end_index = end_index;
        }

        public int getSource_type() {
            return source_type;
        }

        public void setSource_type(int source_type) {
            this.source_type = source_type;
        }

        public int getCan_jump() {
            return can_jump;
        }

        public void setCan_jump(int can_jump) {
            this.can_jump = can_jump;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public int getView_status() {
            return view_status;
        }

        public void setView_status(int view_status) {
            this.view_status = view_status;
        }

        public int getView_time() {
            return view_time;
        }

        public void setView_time(int view_time) {
            this.view_time = view_time;
        }
    }
}
