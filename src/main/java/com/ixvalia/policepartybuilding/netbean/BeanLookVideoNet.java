/*
 * Paged video list filled by Gson: a total count plus one page of items. Each item has a title, a
 * date, a study length and two nested uploads, one for the video and one for the cover image.
 * Either upload object is null when it is missing from the JSON.
 */
package com.ixvalia.policepartybuilding.netbean;

import java.util.List;

/**
 * 微视频列表：uploadFile 为视频，uploadFileImages 为封面，courseDate 为学习时长(秒)。
 */
public class BeanLookVideoNet {
    private boolean success;
    private String msg;
    private BodyBean body;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private int count;
        private List<DatasBean> datas;

        public int getCount() {
            return count;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        public static class DatasBean {
            private String id;
            private String title;
            private String createDate;
            /**
             * A primitive int, so it is 0 when absent.
             */
            private int courseDate;
            /**
             * The video upload; its relaPath is the video file.
             */
            private UploadFileBean uploadFile;
            /**
             * Has the same shape as UploadFileBean but is a separate type, tied to the
             * uploadFileImages key; its relaPath is the cover image.
             */
            private UploadFileImagesBean uploadFileImages;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCreateDate() {
                return createDate;
            }

            public int getCourseDate() {
                return courseDate;
            }

            public UploadFileBean getUploadFile() {
                return uploadFile;
            }

            public UploadFileImagesBean getUploadFileImages() {
                return uploadFileImages;
            }

            public static class UploadFileBean {
                private String relaPath;

                public String getRelaPath() {
                    return relaPath;
                }
            }

            public static class UploadFileImagesBean {
                private String relaPath;

                public String getRelaPath() {
                    return relaPath;
                }
            }
        }
    }
}
