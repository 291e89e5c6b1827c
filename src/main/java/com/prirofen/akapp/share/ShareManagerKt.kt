package com.prirofen.akapp.share
