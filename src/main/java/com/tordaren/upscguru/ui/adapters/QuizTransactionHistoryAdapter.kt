/*
 * Renders wallet history entries as rows with a date header, a signed and coloured amount, the
 * closing amount and the time. Each bind reads the item at its position and, for the header, the
 * item just before it. Headers group correctly only when entries of one date lie next to each
 * other in the submitted list.
 */
package com.tordaren.upscguru.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.model.WalletRoomModel
import kotlin.math.abs

class QuizTransactionHistoryAdapter :
    ListAdapter<WalletRoomModel, QuizTransactionHistoryAdapter.QuizViewHolder>(DiffUtils()) {
    override fun onBindViewHolder(holder: QuizViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuizViewHolder {
        return QuizViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_quiz_transaction_history, parent, false)
        )
    }

    inner class QuizViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(postion: Int) {
            val obj = getItem(postion)
            itemView.findViewById<TextView>(R.id.wallet_history_date_tv).text = obj.date
            // Date header is shown only when it differs from the previous entry
            if (postion != 0) {
                val prev = getItem(postion - 1)
                if (obj.date != prev.date) {
                    itemView.findViewById<TextView>(R.id.wallet_history_date_tv).visibility =
                        View.VISIBLE
                } else {
                    itemView.findViewById<TextView>(R.id.wallet_history_date_tv).visibility =
                        View.GONE
                }
            } else {
                itemView.findViewById<TextView>(R.id.wallet_history_date_tv).visibility =
                    View.VISIBLE
            }
                   // Negative amounts are red with a minus and the absolute value, so -50 reads "-
                   // ₹ 50". Zero and positive amounts are green with a plus, so 0 reads "+ ₹ 0".
                   // Both branches set the colour for the same recycling reason.
                   if (obj.amount < 0){
                itemView.findViewById<TextView>(R.id.amt_tv)
                    .setTextColor(itemView.context.resources.getColor(R.color.red_dark))
                itemView.findViewById<TextView>(R.id.amt_tv).text =
                    "- ₹ " + abs(obj.amount)
            }else{
                itemView.findViewById<TextView>(R.id.amt_tv)
                    .setTextColor(itemView.context.resources.getColor(R.color.t_green))
                itemView.findViewById<TextView>(R.id.amt_tv).text =
                    "+ ₹ " + obj.amount
            }
            itemView.findViewById<TextView>(R.id.closing_amt_tv).text =
                "Closing Amount: ₹ " + obj.closingAmt
            itemView.findViewById<TextView>(R.id.timeTv).text = obj.time.toString()

        }
    }

    /**
     * Both checks return false, so every entry counts as new and each submitted list rebinds all
     * rows. That also redraws headers whose previous entry changed.
     */
    class DiffUtils : DiffUtil.ItemCallback<WalletRoomModel>() {
        override fun areContentsTheSame(
            oldItem: WalletRoomModel,
            newItem: WalletRoomModel
        ): Boolean {
            return false
        }

        override fun areItemsTheSame(oldItem: WalletRoomModel, newItem: WalletRoomModel): Boolean {
            return false
        }
    }
}
