/*
 * Gson target for the login reply: a success flag, a message, and a body with the user's id, name
 * and type plus the session id.
 */
package com.ixvalia.policepartybuilding.netbean;

/**
 * 登录(a/login)：body 带用户 id、姓名、类型和会话 JSESSIONID。
 */
public class BeanLogin {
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
        private String id;
        private String name;
        private String type;
        /**
         * The upper-case field name matches the JSON key exactly; renaming it to camel case would
         * leave it null after parsing.
         */
        private String JSESSIONID;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getJSESSIONID() {
            return JSESSIONID;
        }
    }
}
