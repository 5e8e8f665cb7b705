package com.dalsaria.alps.tools.database.dao;

import com.dalsaria.alps.tools.database.entity.Event;

import java.util.List;

/**
 * Status codes 1, 2 and 3 are bare integers that EventDaoImpl repeats as literals. Changing a code
 * means updating both these method names and those literals.
 */
public interface EventDao extends BaseDao<Event> {

    /**
     * 根据id, 查找状态为1 的数据
     *
     * @param id id
     */
    List<Event> findByIdWithStatusOne(int id) throws Exception;

    /**
     * 获取状态为3的所有数据
     */
    List<Event> getEventsWithStatusThree()throws Exception;

    /**
     * 获取状态为2的所有数据
     */
    List<Event> getEventsWithStatusTwo()throws Exception;

    /**
     * 根据id更改状态
     *
     * @param id     id
     * @param status 状态
     */
    void updateEventStatus(int id, int status)throws Exception;

    /**
     * 删除所有状态为3的数据
     */
    void deleteEventsWithStatusThree()throws Exception;

    /**
     * 清空所有数据
     */
    void clearAllEvents()throws Exception;

    /**
     * 根据id获取Event
     * @param id id
     */
    Event getEventById(int id)throws Exception;


}
