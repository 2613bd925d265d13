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

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {
        private int count;
        private List<DatasBean> datas;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        public void setDatas(List<DatasBean> datas) {
            this.datas = datas;
        }

        public static class DatasBean {
            private String id;
            private String title;
            private String createDate;
            private int courseDate;
            private UploadFileBean uploadFile;
            private UploadFileImagesBean uploadFileImages;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public int getCourseDate() {
                return courseDate;
            }

            public void setCourseDate(int courseDate) {
                this.courseDate = courseDate;
            }

            public UploadFileBean getUploadFile() {
                return uploadFile;
            }

            public void setUploadFile(UploadFileBean uploadFile) {
                this.uploadFile = uploadFile;
            }

            public UploadFileImagesBean getUploadFileImages() {
                return uploadFileImages;
            }

            public void setUploadFileImages(UploadFileImagesBean uploadFileImages) {
                this.uploadFileImages = uploadFileImages;
            }

            public static class UploadFileBean {
                private String relaPath;

                public String getRelaPath() {
                    return relaPath;
                }

                public void setRelaPath(String relaPath) {
                    this.relaPath = relaPath;
                }
            }

            public static class UploadFileImagesBean {
                private String relaPath;

                public String getRelaPath() {
                    return relaPath;
                }

                public void setRelaPath(String relaPath) {
                    this.relaPath = relaPath;
                }
            }
        }
    }
}
