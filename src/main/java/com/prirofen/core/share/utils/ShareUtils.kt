package com.prirofen.core.share.utils
