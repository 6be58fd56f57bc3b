package com.galtafen.modeladmin;

/**
 * One row of today_withdraw_money.php: the same names as a today_added_money.php row.
 */
public class TodayWithdrawnMoneyModel extends TodayAddedMoney {
}
