/*
 * Abstract Room database listing the eight DAO types the app reads and writes through.
 * HiceDatabase_Impl overrides every getter with a lazily created instance bound to itself, so
 * callers depend only on this abstract type.
 */
package com.qualeto.android.data.db.provider

import androidx.room.RoomDatabase
import app.bankaccount.AccountRepository
import app.bankaccount.BlockingRuleStore
import app.bankaccount.ClientDetailsDao
import app.bankaccount.OrganizationDao
import app.applicationform.ApplicationFormDao
import app.chat.data.MessageDao
import file.dao.FileDao
import session.room.SessionDao

abstract class HiceDatabase : RoomDatabase() {
    abstract fun getSessionDao(): SessionDao
    abstract fun getClientDetailsDao(): ClientDetailsDao
    abstract fun getOrganizationDao(): OrganizationDao
    abstract fun getBankAccountDao(): AccountRepository
    abstract fun getBlockingRuleDao(): BlockingRuleStore
    abstract fun getApplicationFormDao(): ApplicationFormDao
    abstract fun getMessagesDao(): MessageDao
    abstract fun getHiceFileDao(): FileDao
}
