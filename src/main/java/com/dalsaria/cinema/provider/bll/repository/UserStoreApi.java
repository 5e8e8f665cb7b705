package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.db.model.User;

import io.reactivex.Observable;

/**
 * Stores and reads the current User; isLoggedIn answers directly, unlike getUser.
 */
public interface UserStoreApi {
    /**
     * 获取当前用户信息
     */
    Observable<User> getUser();


    /**
     * 添加用户信息
     */
    void setUser(User user);


    /**
     * 查询用户是否登录
     *
     * @return true ： 用户已登录
     * false ： 用户未登录
     */
    boolean isLoggedIn();
}
