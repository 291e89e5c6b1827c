package com.prirofen.core.location.data
