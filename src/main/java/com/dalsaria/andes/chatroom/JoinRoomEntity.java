package com.dalsaria.andes.chatroom;

/** A "push_room" message telling that a user joined the room. */
public class JoinRoomEntity {
    private ChatWanMessage.RoomData.ResaultData result_data;

    public ChatWanMessage.RoomData.ResaultData getResult_data() {
        return result_data;
    }
}
