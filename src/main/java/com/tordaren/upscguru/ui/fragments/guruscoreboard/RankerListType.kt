/*
 * Gives Gson the generic type for parsing a list of scoreboard rankers.
 */
package com.tordaren.upscguru.ui.fragments.guruscoreboard

import com.google.gson.reflect.TypeToken
import com.tordaren.upscguru.data.remote.model.ScoreboardData

class RankerListType : TypeToken<List<ScoreboardData.Ranker>>()
