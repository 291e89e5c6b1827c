package com.prirofen.core.config.utils
