/*
 * Stand-in for the router library's route table type (com.chenenyu.router, not served by any
 * registry here): each module's table puts its route paths and their screen classes in the map.
 */
package com.chenenyu.router.template;

import java.util.Map;

public interface RouteTable {
    void handle(Map<String, Class<?>> map);
}
