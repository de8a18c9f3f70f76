package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.garrilix.nine_lottery.R
import com.garrilix.nine_lottery.bean.LotteryData
import com.garrilix.nine_lottery.databinding.ItemNineLotteryGridBinding

/** The nine cells of the draw: each prize's picture and name, the selected one framed. */
class NineLotteryAdapter(private val context: Context?, private val list: List<LotteryData>) : BaseAdapter() {
    override fun getCount() = list.size

    override fun getItem(position: Int) = list[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: DataBindingUtil.inflate<ItemNineLotteryGridBinding>(
            LayoutInflater.from(context ?: parent.context), R.layout.item_nine_lottery_grid, parent, false).root
        val item = list[position]
        // Activated, not selected: the grid resets the selected state of the cells it lays out.
        view.isActivated = item.isSelect
        view.findViewById<TextView>(R.id.lottery_type).text = item.type
        if (!item.url.isNullOrEmpty()) Glide.with(view).load(item.url).into(view.findViewById<ImageView>(R.id.lottery_img))
        return view
    }
}
