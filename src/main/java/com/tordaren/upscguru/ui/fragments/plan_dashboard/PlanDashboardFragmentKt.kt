package com.tordaren.upscguru.ui.fragments.plan_dashboard
