/*
 * A TypeToken<Any> makes Gson yield generic maps, lists and primitives, not beans.
 */
package com.calsalio.repast.viewmodels

import com.google.gson.reflect.TypeToken

class InsertOrderToken : TypeToken<Any>()
