/*
 * Private log task path built from the package name, with test as the fallback, and the log table
 * name.
 */
package com.prirofen.core.config.utils

import com.github.galnobex.controller.EnvironmentController

private var logTaskPath = "/logger_task/${EnvironmentController.getInstance().getPackageName() ?: "test"}"
private var logTableName = "mlogs_record10"
