/*
 * Empty abstract base extending ABaseController for this module's network models.
 */
package com.lorranor.foundation.network;

import com.bridalix.android.library.net.retrofit.ABaseController;

public abstract class BaseModel extends ABaseController {
}
