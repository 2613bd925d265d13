/*
 * Read-only row of a study list, filled through the constructor and read only through getters.
 */
package com.ixvalia.policepartybuilding.localbean;

/**
 * 学习列表的一行：leftImage 为文件地址，courseDate 为学习时长(秒)。
 */
public class BeanLocalStudyItem {
    private String leftImage;
    /**
     * Held in seconds as an int, exactly as it was passed in.
     */
    private int courseDate;
    private String itemId;
    private String itemDate;
    private String itemName;

    /**
     * The four String parameters can be swapped without a compile error, so callers must keep this
     * order.
     */
    public BeanLocalStudyItem(String leftImage, int courseDate, String itemId, String itemDate, String itemName) {
        this.leftImage = leftImage;
        this.courseDate = courseDate;
        this.itemId = itemId;
        this.itemDate = itemDate;
        this.itemName = itemName;
    }

    public String getLeftImage() {
        return leftImage;
    }

    public int getCourseDate() {
        return courseDate;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemDate() {
        return itemDate;
    }

    public String getItemName() {
        return itemName;
    }
}
