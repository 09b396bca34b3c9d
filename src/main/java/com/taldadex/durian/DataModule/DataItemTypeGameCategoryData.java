/*
 * Holds game name, region and server as three integer codes, not text; nothing in the class sets
 * them.
 */
package com.taldadex.durian.DataModule;

public class DataItemTypeGameCategoryData {
    private int game_name;
    private int game_region;
    private int game_server;

    public int getGameName() { return game_name; }
    public int getGameRegion() { return game_region; }
    public int getGameServer() { return game_server; }
}
