package com.taldadex.durian.Popup;

/**
 * Implemented by objects that release their held references on request.
 */
public interface ClearMemoryObject {

    /**
     * used to clear the object in memory <br></>
     * 用于清掉该对象内存
     */
    void clearMemory();
}
