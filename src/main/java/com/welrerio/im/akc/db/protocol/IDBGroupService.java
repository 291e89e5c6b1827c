package com.welrerio.im.akc.db.protocol;


/**
 * Stored groups.
 */
public interface IDBGroupService {

}
