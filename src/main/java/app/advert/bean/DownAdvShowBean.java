/*
 * Holds an advert display count, which starts at three.
 */
package app.advert.bean;

/**
 * 显示广告次数
 */
public class DownAdvShowBean {

    public int number = 3;

    @Override
    public String toString() {
        return "DownAdvShowBean{" +
                ", number=" + number +
                '}';
    }
}
