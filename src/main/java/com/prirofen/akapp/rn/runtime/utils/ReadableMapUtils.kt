package com.prirofen.akapp.rn.runtime.utils
