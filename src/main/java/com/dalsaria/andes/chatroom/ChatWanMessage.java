package com.dalsaria.andes.chatroom;

/** A message of the watch-together chat socket: {cmd, data}; "connect" carries WsData, "push_room" RoomData. */
public class ChatWanMessage {
    private String cmd;
    private Object data;

    public String getCmd() {
        return cmd;
    }

    public Object getData() {
        return data;
    }

    public static class WsData {
        private String ws_id;

        public String getWs_id() {
            return ws_id;
        }
    }

    public static class RoomData {
        private ResaultData result_data;

        public ResaultData getResult_data() {
            return result_data;
        }

        /** Who sent a bullet (or joined) and the bullet: type "0" text, "1" image. */
        public static class ResaultData {
            private String user_id;
            private String nickname;
            private String headimgurl;
            private String bullet_type;
            private String bullet_content;
            private String bullet_img;

            public String getUser_id() {
                return user_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public String getBullet_type() {
                return bullet_type;
            }

            public String getBullet_content() {
                return bullet_content;
            }

            public String getBullet_img() {
                return bullet_img;
            }
        }
    }
}
