/*
 * Holds the fields of one post submission: body text, a circle group id, two location texts, a
 * repeat flag, an array of resource ids and a post type. Values go in through setters and come
 * back out through getters, and toString renders six of them as a brace-wrapped key and value
 * text.
 */
package com.belvivia.bba.bean.carfriend;

import java.util.Arrays;

public class SendBodyBean {
    private String content;
    private int circleGroupId;
    private String locationAddress;
    private boolean repeatOrNot;
    /**
     * Boxed Integer array, so single entries may be null; setter and getter pass the same array
     * reference, so later changes to the caller's array show through here.
     */
    private Integer[] resourceIdItem;
    private String location;
    private String publishPostType;

    public Integer[] getResourceIdItem() {
        return resourceIdItem;
    }

    public void setResourceIdItem(Integer[] resourceIdItem) {
        this.resourceIdItem = resourceIdItem;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCircleGroupId() {
        return circleGroupId;
    }

    public void setCircleGroupId(int circleGroupId) {
        this.circleGroupId = circleGroupId;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public boolean isRepeatOrNot() {
        return repeatOrNot;
    }

    public void setRepeatOrNot(boolean repeatOrNot) {
        this.repeatOrNot = repeatOrNot;
    }

    /**
     * Keys get double quotes while text values get single quotes, so a null content prints as
     * 'null'; the array goes through Arrays.toString, e.g. {3, 7} prints as [3, 7] and a null
     * array as null.
     */
    @Override
    public String toString() {
        return "{" +
                "\"content\":'" + content + '\'' +
                ", \"circleGroupId\":" + circleGroupId +
                ", \"locationAddress\":'" + locationAddress + '\'' +
                ", \"repeatOrNot\":" + repeatOrNot +
                ", \"resourceIdItem\":" + Arrays.toString(resourceIdItem) +
                ", \"location\":'" + location + '\'' +
                '}';
    }
}
