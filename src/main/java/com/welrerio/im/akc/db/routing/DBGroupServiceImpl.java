/*
 * Concrete implementation of IDBGroupService that declares no members of its own.
 */
package com.welrerio.im.akc.db.routing;

import com.welrerio.im.akc.db.protocol.IDBGroupService;

public class DBGroupServiceImpl implements IDBGroupService {
}
