/*
 * Holds one tax notice as Gson maps it from the detail response. Every field is nullable and stays
 * null when the JSON lacks it.
 */
package com.renmetra.cwzx.activity.index.tax_req.dao

/**
 * A tax notice of one period: its taxes (content), total, VAT credit carried forward and the
 * company's answer (confirm "0" agreed, "1" disagreed, "2" not answered yet).
 */
class TaxReqNewDao {
    var rq: String? = null
    var confirm: String? = null
    var hj: String? = null
    var bqld: String? = null
    var content: List<Item>? = null

    class Item {
        var code: String? = null
        var name: String? = null
        var value: String? = null
    }
}
