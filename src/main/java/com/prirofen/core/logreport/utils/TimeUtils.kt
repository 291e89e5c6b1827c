package com.prirofen.core.logreport.utils
