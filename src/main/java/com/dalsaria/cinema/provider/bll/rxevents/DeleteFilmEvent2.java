package com.dalsaria.cinema.provider.bll.rxevents;

/**
 * Delete a film from the watch list being edited: its id and list position, or null for all films.
 */
public class DeleteFilmEvent2 {
    private final Integer filmId;
    private final Integer position;

    public DeleteFilmEvent2(Integer filmId, Integer position) {
        this.filmId = filmId;
        this.position = position;
    }

    public Integer getFilmId() {
        return filmId;
    }

    public Integer getPosition() {
        return position;
    }

    @Override
    public String toString() {
        return "DeleteFilmEvent2{filmId=" + filmId + ", position=" + position + '}';
    }
}
