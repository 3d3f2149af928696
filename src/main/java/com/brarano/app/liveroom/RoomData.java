package com.brarano.app.liveroom;

/**
 * Marker for the room data a controller joins with.
 */
public interface RoomData {
}
