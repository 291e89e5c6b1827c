package com.prirofen.lib.ui.tools
