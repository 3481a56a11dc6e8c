/*
 * Stand-in for the location SDK's point of interest.
 */
package com.baidu.location;

public class Poi {
    public String name;

    public String getName() {
        return name;
    }
}
