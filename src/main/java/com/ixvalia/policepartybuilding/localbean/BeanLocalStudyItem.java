package com.ixvalia.policepartybuilding.localbean;

/**
 * 学习列表的一行：leftImage 为文件地址，courseDate 为学习时长(秒)。
 */
public class BeanLocalStudyItem {
    private String leftImage;
    private int courseDate;
    private String itemId;
    private String itemDate;
    private String itemName;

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

    public void setLeftImage(String leftImage) {
        this.leftImage = leftImage;
    }

    public int getCourseDate() {
        return courseDate;
    }

    public void setCourseDate(int courseDate) {
        this.courseDate = courseDate;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemDate() {
        return itemDate;
    }

    public void setItemDate(String itemDate) {
        this.itemDate = itemDate;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
