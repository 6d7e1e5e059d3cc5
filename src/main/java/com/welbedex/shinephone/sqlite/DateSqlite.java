package com.welbedex.shinephone.sqlite;
public class DateSqlite {}
