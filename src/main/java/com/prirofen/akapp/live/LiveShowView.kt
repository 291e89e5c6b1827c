package com.prirofen.akapp.live
