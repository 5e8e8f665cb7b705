/*
 * Stand-in for RapidRouter's route table (library not served): a table adds its routes (URI without query
 * -> target) and its regular-expression routes to the maps it is given.
 */
package com.wangjie.rapidrouter.core;

import java.util.HashMap;

public abstract class RouterTable {
    public abstract HashMap<String, RouterTarget> mapping(HashMap<String, RouterTarget> routes);

    public abstract HashMap<String, RouterTarget> regMapping(HashMap<String, RouterTarget> routes);
}
