/*
 * Declares untyped getters and setters for string, int and boolean values, some of them keyed by a
 * string or an int index. Most getters take no key, so which stored value they return is left to
 * implementations.
 */
package com.dalsaria.cinema.provider.bll.repository;

public interface KeyValueStore {

    void setStringValue(String string);

    void setIntValue(int intVal);

    void setBooleanValue(boolean b);

    String getStringValue(String s);

    int getIntValue();

    boolean getBooleanValue();

    void setStringValueAt(String key, String value);

    int getIntValueAt(int index);

    void setIntValueAt(int index, int value);

    void setStringValueFor(String key, String value);

    void setBooleanFlag(boolean flag);

    boolean getBooleanFlag();

    String getStringValueFor(String key);

    void setIntFlag(int flag);


    int getIntCounter();

    void setIntCounter(int counter);


    int getIntTotal();
}
