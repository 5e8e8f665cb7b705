/*
 * Implements the event queries by building RapidORM query and delete statements on the status and
 * id columns named in EventTableConfig. Rows are grouped by integer status, with statuses 2 and 3
 * each fetched as a whole set and status 3 also deleted in bulk.
 */
package com.dalsaria.alps.tools.database.dao.impl;

import com.dalsaria.alps.tools.database.dao.EventDao;
import com.dalsaria.alps.tools.database.entity.Event;
import com.dalsaria.alps.tools.database.entity.EventTableConfig;
import com.dalsaria.alps.util.Logger;
import com.wangjie.rapidorm.core.generate.builder.Where;

import java.util.List;

public class EventDaoImpl extends BaseDaoImpl<Event> implements EventDao {

    public EventDaoImpl() {
        super(Event.class);
    }

    @Override
    public List<Event> findByIdWithStatusOne(int id) throws Exception {
        return queryBuilder().setLimit(Integer.valueOf(id)).setWhere(Where.eq(EventTableConfig.COLUMN_STATUS, 1)).query();
    }

    @Override
    public List<Event> getEventsWithStatusThree() throws Exception {
        return queryBuilder().setWhere(Where.eq(EventTableConfig.COLUMN_STATUS, 3)).query();
    }

    @Override
    public List<Event> getEventsWithStatusTwo() throws Exception {
        return queryBuilder().setWhere(Where.eq(EventTableConfig.COLUMN_STATUS, 2)).query();
    }

    @Override
    public void updateEventStatus(int id, int status) throws Exception {
        // The whole row is loaded by id and only its status is changed before the entity is passed
        // to insertOrUpdate.
        Event event = queryBuilder().setWhere(Where.eq(EventTableConfig.COLUMN_ID, id)).queryFirst();
        event.setStatus(status);
        // The check runs before the message is built, so nothing is concatenated when logging is
        // off.
        if (Logger.enabled)
            Logger.debug("dev", getClass().getSimpleName() + "-----updateEventStatus-----" + event);
        // The loaded entity keeps its id, so this writes back to the same row rather than a new
        // one.
        insertOrUpdate(event);
    }

    @Override
    public void deleteEventsWithStatusThree() throws Exception {
        // Removes only status 3 rows, the same set getEventsWithStatusThree returns.
        deleteBuilder().setWhere(Where.eq(EventTableConfig.COLUMN_STATUS, 3)).delete();
    }

    @Override
    public void clearAllEvents() throws Exception {
        deleteAll();
    }

    @Override
    public Event getEventById(int id) throws Exception {
        // id is the primary key, so at most one row can match.
        return queryBuilder().setWhere(Where.eq(EventTableConfig.COLUMN_ID, id)).queryFirst();
    }


}
