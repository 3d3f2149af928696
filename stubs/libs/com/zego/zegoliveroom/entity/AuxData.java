// Stand-in for the ZEGO LiveRoom SDK (not served by any registry): AuxData entity. The stand-in room
// carries no media or messages, so the class has no fields the app reads.
package com.zego.zegoliveroom.entity;

public class AuxData {
}
