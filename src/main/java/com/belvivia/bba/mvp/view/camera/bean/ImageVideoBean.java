/*
 * Records a media path with a long add timestamp and an int time that can be changed after
 * construction.
 */
package com.belvivia.bba.mvp.view.camera.bean;

public class ImageVideoBean {
    public String path;
    public long addTime;
    public void setTime(int time) {
        this.time = time;
    }
    public int time;

    public ImageVideoBean(String path, long addTime, int time) {
        this.path = path;
        this.addTime = addTime;
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        try {
            ImageVideoBean  parameter = (ImageVideoBean) o;
            // Only the path counts, ignoring case, so beans with different addTime or time still
            // compare equal.
            return this.path.equalsIgnoreCase(parameter.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
            // An argument that is not an ImageVideoBean gets plain Object identity comparison.
            return super.equals(o);
        }
    }

}
