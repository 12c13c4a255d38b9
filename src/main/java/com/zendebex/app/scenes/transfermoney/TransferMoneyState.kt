/*
 * Plain mutable holders for the flow's account id, chosen transaction and transfer to confirm;
 * each field starts null.
 */
package com.zendebex.app.scenes.transfermoney

import com.cylania.tw.cashmanagement.ExternalTransaction

class TransferMoneyState {

    class Account {
        var id: String? = null
    }

    class Details {
        var externalTransaction: ExternalTransaction? = null
    }

    class Confirmation {
        var transferTransaction: ExternalTransaction.Transfer? = null
    }
}
