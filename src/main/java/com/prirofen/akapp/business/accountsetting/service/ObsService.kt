package com.prirofen.akapp.business.accountsetting.service

interface ObsService
