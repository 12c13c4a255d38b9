package com.zendebex.app.navigation
