/*
 * Shows a one-column scrolling list of quote strings for a category chosen by the launching
 * intent. onCreate inflates the screen, wires the back button, reads the integer extra "quotes"
 * and hands the matching hard-coded array to the inner QuoteAdapter. The adapter inflates one row
 * per quote, writes the quote into the row's text view and attaches a QuoteSelectListener that
 * carries the adapter and the row position. That listener can reach the adapter's public quotes
 * array and activity field. The arrays never change after construction, so a position keeps
 * pointing at the same text for the adapter's whole life.
 */
package com.tordetix.photomaker.pipeditor.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordetix.photomaker.pipeditor.R;

import app.ui.listener.QuoteListBackListener;
import app.ui.listener.QuoteSelectListener;

/**
 * Holds eight quote arrays, one per category value 0 to 7, along with the views that onCreate
 * looks up. Every field is public, so the inner adapter and listeners built with this activity can
 * read them directly.
 */
public class QuoteListActivity extends AppCompatActivity {
    /**
     * Set in onCreate, which gives it a one-column grid layout and then the adapter for the chosen
     * category.
     */
    public RecyclerView recyclerView;
    /**
     * Set in onCreate and given a QuoteListBackListener built with this activity.
     */
    public ImageView backButton;
    /**
     * Set in onCreate to a fixed title that is the same for every category.
     */
    public TextView titleText;
    /**
     * Category 0. It is also shown when the intent has no "quotes" extra, because getIntExtra then
     * falls back to 0. Each of the 60 entries begins and ends with an escaped double quote, so the
     * marks appear on screen. The \n escapes in the sixth entry split it over three lines. Several
     * texts appear twice, and each copy gets its own row and position.
     */
    public String inspirationalQuotes[] = {
            "\"Your limitation—it’s only your imagination..\"",
            "\"Push yourself, because no one else is going to do it for you.\"",
            "\"Sometimes later becomes never. Do it now.\"",
            "\"Great things never come from comfort zones.\"",
            "\"Your time is limited, so don’t waste it living someone else’s life.\"",
            "\"Dream it.\nWish it.\nDo it.\"",
            "\"Success doesn’t just find you. You have to go out and get it.\"",
            "\"The harder you work for something, the greater you’ll feel when you achieve it.\"",
            "\"Don’t stop when you’re tired. Stop when you’re done.\"",
            "\"Do something today that your future self will thank you for.\"",
            "\"It’s going to be hard, but hard does not mean impossible.\"",
            "\"Don’t wait for opportunity. Create it.\"",
            "\"We Generate Fears While We Sit. We Overcome Them By Action.\"",
            "\"The Future Belongs To The Competent. Get Good, Get Better, Be The Best!\"",
            "\"You Don’t Have To Be Great To Start, But You Have To Start To Be Great.\"",
            "\"Leaders Think And Talk About The Solutions. Followers Think And Talk About The Problems.\"",
            "\"The Key Responsibility Of Leadership Is To Think About The Future. No One Else Can Do It For You.\"",
            "\"Start where you are. Use what you have. Do what you can.\"",
            "\"The man who has confidence in himself gains the confidence of others.\"",
            "\"Never stop doing great just because someone doesn’t give you credit.\"",
            "\"You will never know your limits until you push yourself to them.\"",
            "\"Do what you have to do until you can do what you want to do.\"",
            "\"If you can’t handle stress, you won’t manage success.\"",
            "\"Don’t mistake silence for weakness. Smart people don’t plan big moves out loud.\"",
            "\"You become who you spend your time with.\"",
            "\"When you have a Million Dollar vision, don’t surround yourself with 1 cent minds.\"",
            "\"With the new day comes new strength and new thoughts.\"",
            "\"Only I can change my life. No one can do it for me.\"",
            "\"The harder you work for something, the greater you’ll feel when you achieve it.\"",
            "\"Sometimes we’re tested not to show our weaknesses, but to discover our strengths.\"",
            "\"The world is full of magical things patiently waiting for our wits to grow sharper.\"",
            "\"Let us make our future now, and let us make our dreams tomorrow’s reality.\"",
            "\"All you need is the plan, the road map, and the courage to press on to your destination.\"",
            "\"The glow of one warm thought is to me worth more than money.\"",
            "\"The power of imagination makes us infinite.\"",
            "\"When the sun is shining I can do anything; no mountain is too high, no trouble too difficult to overcome.\"",
            "\"Happiness is not something you postpone for the future; it is something you design for the present.\"",
            "\"Let your life lightly dance on the edges of time like dew on the tip of a leaf.\"",
            "\"Follow your bliss and the universe will open doors where there were only walls.\"",
            "\"Talking about our problems is our greatest addiction. Break the habit. Talk about your joys.\"",
            "\"Don’t downgrade your dream just to fit your reality, upgrade your conviction to match your destiny.\"",
            "\"Don’t talk, just act. Don’t say, just show. Don’t promise, just prove.\"",
            "\"Never stop doing great just because someone doesn’t give you credit.\"",
            "\"Discipline is doing what needs to be done, even if you don’t want to.\"",
            "\"Work while they sleep. Learn while they party. Save while they spend. Live like they dream.\"",
            "\"The key to success is to focus our conscious mind on things we desire, not things we fear.\"",
            "\"Never apologize for having high standards, people who really want to be in your life will rise to meet them.\"",
            "\"Never give up on a dream just because of the time it will take to accomplish it, time will pass anyway.\"",
            "\"If we keep doing what we are doing, we’re going to keep getting what we’re getting.\"",
            "\"The man on top of the mountain didn’t fall there.\"",
            "\"Don’t mistake silence for weakness. Smart people don’t plan big moves out loud.\"",
            "\"Press forward. Do not stop, do not linger in your journey, but strive for the mark set before you.\"",
            "\"Only I can change my life. No one can do it for me.\"",
            "\"You have to learn the rules of the game. And then you have to play better than anyone else.\"",
            "\"Don't be pushed around by the fears in your mind. Be led by the dreams in your heart.\"",
            "\"Nothing is really work unless you would rather be doing something else.\"",
            "\"When you want to succeed as bad as you want to breathe, then you’ll be successful.\"",
            "\"Hard work beats talent when talent doesn’t work hard.\"",
            "\"Every great story on the planet happened when someone decided not to give up, but kept going no matter what.\"",
            "\"Don’t stop when you’re tired. STOP when you are DONE.\""
    };


    public String hindiQuotes[] = {
            "\"\u0906\u092a \u0939\u092e\u0947\u0936\u093e \u0907\u0924\u0928\u0947 \u091b\u094b\u091f\u0947 \u092c\u0928\u093f\u092f\u0947 \u0915\u0940\n\u0939\u0930 \u0935\u094d\u092f\u0915\u094d\u0924\u093f \u0906\u092a\u0915\u0947 \u0938\u093e\u0925 \u092c\u0948\u0920 \u0938\u0915\u0947,\n\u0914\u0930 \u0906\u092a \u0907\u0924\u0928\u0947 \u092c\u095c\u0947 \u092c\u0928\u093f\u092f\u0947 \u0915\u0940\n\u0906\u092a \u091c\u092c \u0909\u0920\u0947 \u0924\u094b \u0915\u094b\u0908 \u092c\u0948\u0920\u093e \u0928 \u0930\u0939\u0947\u0964\"",
            "\"\u091c\u093c\u093f\u0902\u0926\u0917\u0940 \u091c\u0940\u0928\u093e \u0906\u0938\u093e\u0928 \u0928\u0939\u0940\u0902 \u0939\u094b\u0924\u093e; \u092c\u093f\u0928\u093e \u0938\u0902\u0918\u0930\u094d\u0937 \u0915\u0947 \u0915\u094b\u0908 \u092e\u0939\u093e\u0928 \u0928\u0939\u0940\u0902 \u0939\u094b\u0924\u093e; \u091c\u092c \u0924\u0915 \u0928 \u092a\u0921\u093c\u0947 \u0939\u0925\u094c\u0921\u093c\u0947 \u0915\u0940 \u091a\u094b\u091f; \u092a\u0924\u094d\u0925\u0930 \u092d\u0940 \u092d\u0917\u0935\u093e\u0928 \u0928\u0939\u0940\u0902 \u0939\u094b\u0924\u093e\u0964\"",
            "\"किसी के पैरों में गिरकर कामयाबी पाने से बेहतर है अपने पैरों पर चलकर कुछ बनने की ठान लो।\"",
            "\"मेहनत इतनी खामोशी से करो कि सफलता शोर मचा दे।\"",
            "\"\u095b\u093f\u0928\u094d\u0926\u0917\u0940 \u092c\u0926\u0932\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0932\u095c\u0928\u093e \u092a\u095c\u0924\u093e \u0939\u0948 \u0914\u0930 \u0906\u0938\u093e\u0928 \u0915\u0930\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0938\u092e\u091d\u0928\u093e \u092a\u095c\u0924\u093e \u0939\u0948\"",
            "\"\u0938\u092e\u091d\u0928\u0940 \u0939\u0948 \u095b\u093f\u0928\u094d\u0926\u0917\u0940 \u0924\u094b \u092a\u0940\u091b\u0947 \u0926\u0947\u0916\u094b, \u091c\u0940\u0928\u0940 \u0939\u0948 \u095b\u093f\u0928\u094d\u0926\u0917\u0940 \u0924\u094b \u0906\u0917\u0947 \u0926\u0947\u0916\u094b \u0964\"",
            "\"जिस व्यक्ति ने कभी गलती नहीं की उसने कभी कुछ नया करने की कोशिश नहीं की।\"",
            "\"\u095b\u093f\u0928\u094d\u0926\u0917\u0940 \u092e\u0947\u0902 \u0905\u0917\u0930 \u092c\u0941\u0930\u093e \u0935\u0958\u094d\u0924 \u0928\u0939\u0940\u0902 \u0906\u0924\u093e \u0924\u094b \u0905\u092a\u0928\u094b\u0902 \u092e\u0947\u0902 \u091b\u0941\u092a\u0947 \u0939\u0941\u090f \u0917\u0948\u0930 \u0914\u0930 \u0917\u0948\u0930\u094b\u0902 \u092e\u0947\u0902 \u091b\u0941\u092a\u0947 \u0939\u0941\u090f \u0905\u092a\u0928\u094b\u0902 \u0915\u093e \u0915\u092d\u0940 \u092a\u0924\u093e \u0928 \u091a\u0932\u0924\u093e\u0964\"",
            "\"\u0916\u0941\u0926 \u0915\u094b \u090f\u0915 \u0938\u094b\u0928\u0947 \u0915\u0947 \u0938\u093f\u0915\u094d\u0915\u0947 \u091c\u0948\u0938\u093e \u092c\u0928\u093e\u0907\u092f\u0947, \u091c\u094b \u0915\u093f \u0905\u0917\u0930 \u0928\u093e\u0932\u0940 \u092e\u0947\u0902 \u092d\u0940 \u0917\u093f\u0930 \u091c\u093e\u090f \u0924\u094b \u092d\u0940 \u0909\u0938\u0915\u0940 \u0958\u0940\u092e\u0924 \u0915\u092e \u0928\u0939\u0940\u0902 \u0939\u094b\u0924\u0940 \u0939\u0948\u0964\"",
            "\"\u0915\u0941\u091b \u0905\u0932\u0917 \u0915\u0930\u0928\u093e \u0939\u0948, \u0924\u094b \u092d\u0940\u0921\u093c \u0938\u0947 \u0939\u091f \u0915\u0930 \u091a\u0932\u094b l \u092d\u0940\u0921\u093c \u0938\u093e\u0939\u0938 \u0924\u094b \u0926\u0947\u0924\u0940 \u0939\u0948, \u092a\u0930 \u092a\u0939\u091a\u093e\u0928 \u091b\u093f\u0928 \u0932\u0947\u0924\u0940 \u0939\u0948\""
    };

    public String morningQuotes[] = {
            "\"Be patient. Sometimes you have to go through the worst to get the best.\"",
            "\"The biggest sources of motivation are your own thoughts, so think big and motivate yourself to win. Good morning.\"",
            "\"Great attitude is like a perfect cup of coffee\u200a\u2014\u200adon’t start your day without it. Good morning.\"",
            "\"One small positive thought in the morning can change the entire outcome of your day!\"",
            "\"Give the ones you love wings to fly, roots to come back and reasons to stay.\"",
            "\"Good thoughts precede great deeds. Great deeds precede success. Have a great day.\"",
            "\"Everything is easy when you are busy. But nothing is easy when you are lazy.\u200a\"",
            "\"Think in the morning. Act in the noon. Eat in the evening. Sleep in the night.\u200a\"",
            "\"Turn your face to the sun and the shadow falls behind you.\""
    };

    /**
     * Category 3, with nine entries that use the same escaped-quote wrapping as the other arrays.
     */
    public String nightQuotes[] = {
            "\"You’ll be the last thing I think of before I fall asleep and the first thing I think of when I wake up.\"",
            "\"May you dream of lovely things and to find them real.\"",
            "\"Each day I wish that my dreams will come true. Then I remember that I am now with you.\"",
            "\"Each night you sleep is a signal that a new beginning awaits you.\"",
            "\"One day, we will never have to say goodbye, only goodnight.\"",
            "\"Wake up with determination. Go to bed with satisfaction.\"",
            "\"Touch your heart and shut your eyes, dream sweet dreams and sleep tight.\u200a\"",
            "\"I wish I was there to hold you tight, instead of just sending you this loving Good Night.\u200a\"",
            "\"It was the possibility of darkness that made the day seem so bright.\""
    };

    /**
     * Category 4, with nine entries that use the same escaped-quote wrapping.
     */
    public String loveQuotes[] = {
            "\"Love takes off masks that we fear we cannot live without and know we cannot live within.\"",
            "\"Love yourself first and everything else falls into line. You really have to love yourself to get anything done in this world.\"",
            "\"The most important thing in life is to learn how to give out love, and to let it come in.\"",
            "\"Love will find a way through paths where wolves fear to prey.\"",
            "\"I love you not because of who you are, but because of who I am when I am with you.\"",
            "\"Don't brood. Get on with living and loving. You don't have forever.\"",
            "\"Your task is not to seek for love, but merely to seek and find all the barriers within yourself that you have built against it.\u200a\"",
            "\"Love is of all passions the strongest, for it attacks simultaneously the head, the heart and the senses.\u200a\"",
            "\"You know it's love when all you want is that person to be happy, even if you're not part of their happiness.\""
    };


    /**
     * Category 5, with nine entries. Category values map to arrays only through the if-chain in
     * onCreate, not through their order here.
     */
    public String friendshipQuotes[] = {
            "\"A real friend is one who walks in when the rest of the world walks out.\"",
            "\"I like to listen. I have learned a great deal from listening carefully. Most people never listen.\"",
            "\"Sweet is the memory of distant friends! Like the mellow rays of the departing sun, it falls tenderly, yet sadly, on the heart.\"",
            "\"Don’t make friends who are comfortable to be with. Make friends who will force you to lever yourself up.\"",
            "\"A friend is someone who understands your past, believes in your future, and accepts you just the way you are.\"",
            "\"Ultimately the bond of all companionship, whether in marriage or in friendship, is conversation.\"",
            "\"I don’t need a friend who changes when I change and who nods when I nod; my shadow does that much better.\"",
            "\"It is not a lack of love, but a lack of friendship that makes unhappy marriages.\u200a\"",
            "\"One’s friends are that part of the human race with which one can be human.\""
    };


    /**
     * Category 6, with twelve entries. The comma after the last element is legal in a Java array
     * initializer and adds no element, so the length stays 12.
     */
    public String birthdayQuotes[] = {
            "\"Happy birthday to someone who I could not imagine life without. You are one of a kind! Thank you for everything, and enjoy your special today.\"",
            "\"The impact you’ve made on me is worth a million birthday spoils and more. Happy birthday – may you be blessed with fulfilled dreams and happy thoughts.\"",
            "\"Happy birthday to my bestie. Thank you for knowing me like no one else does!\"",
            "\"I couldn’t imagine a better friend. Thanks for all the memories! Happy birthday!\"",
            "\"Have a wonderful day today. You deserve it! Thank you for your friendship – without it, I’d be a lot less happy. Happy birthday!\"",
            "\"I’m so glad to be able to celebrate this day with a special friend. Happy birthday!\"",
            "\"Happy birthday! May your day be filled with lots of love and happiness.\"",
            "\"Wishing you a very happy birthday today. I hope you will be showered with spoils!\"",
            "\"Fly high to the happiness and watch your dreams come true. Happy birthday!\"",
            "\"Best things are yet to come this year, celebrate being special on every day! Happy birthday!\"",
            "\"May this year surprise you with full of joy and happiness! Happy birthday!\"",
            "\"Importance of this card comes from the person holding it. Happy birthday, wish you the best!\"",
    };

    /**
     * Category 7, with twelve entries. The \' escapes are legal in a string literal and produce
     * plain apostrophes.
     */
    public String thankYouQuotes[] = {
            "\"Every life is a story, thank you for being part of my story.\"",
            "\"There are no words that can express my thanks for you. If words could be hugs I would send you pages.\"",
            "\"I couldn't find a card that expressed my gratitude the way I wanted. I need a card that gives you a big hug.\"",
            "\"If the world had more people like you it would be a better place. You do make a difference.\"",
            "\"From the bottom of my heart, I thank you, and appreciate all you have done. Your generosity has given me new hope!\"",
            "\"Your guidance and patience no matter what I was doing has helped develop me into the person I am today, thank you! \"",
            "\"We must find time to stop and thank the people who make a difference in our lives.\"",
            "\"The truth is, not saying \'thank you\' does more damage than actually saying \'thank you\' does good.\"",
            "\"If you want to thank me, go do something for somebody else.\"",
            "\"If someone ever says you\'re weird say thank you.\"",
            "\"From young to old, there are two words that carry a person forth in grace and honor; please and thank you.\"",
            "\"All my lifetime through, I\'ll be thanking heaven for a special friend like you.\""
    };

    /**
     * Builds the screen in a fixed order: inflate the layout, look up the views, configure the
     * list, then pick and attach an adapter. The adapter has to come last, because the layout
     * manager must already be set for rows to be laid out.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before any findViewById call; without the inflated layout, those lookups
        // return null and the setter calls below would throw.
        setContentView(R.layout.activity_lifofquotes);
        LinearLayout llbanner = findViewById(R.id.llbanner);
        this.recyclerView = findViewById(R.id.RvCatlist);
        this.backButton = findViewById(R.id.Imgback);
        // The listener receives this activity, so whatever it does on a tap can act on this
        // screen.
        this.backButton.setOnClickListener(new QuoteListBackListener(this));
        this.titleText = findViewById(R.id.tvtitle);
        // The title is the same literal whichever category is chosen.
        this.titleText.setText("Quotes of the day");
        // A span count of 1 puts each quote on its own full-width row, which behaves like a
        // vertical list.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so it
        // can skip re-measuring itself when items change.
        this.recyclerView.setHasFixedSize(true);

        // The "quotes" extra picks the category; an unknown value leaves the list without an adapter
      QuoteAdapter     catadp = null;

        // Each branch reads the same extra again and compares it with one category number. For
        // example, a value of 3 skips the first three tests and selects nightQuotes, giving nine
        // rows. A value such as 8 or -1 matches no branch and leaves catadp null.
        if (getIntent().getIntExtra("quotes", 0) == 0) {
            catadp = new QuoteAdapter(this, inspirationalQuotes);
        } else if (getIntent().getIntExtra("quotes", 0) == 1) {
            catadp = new QuoteAdapter(this, hindiQuotes);
        } else if (getIntent().getIntExtra("quotes", 0) == 2) {
            catadp = new QuoteAdapter(this,morningQuotes);
        }else if (getIntent().getIntExtra("quotes", 0) == 3) {
            catadp = new QuoteAdapter(this,nightQuotes);
        }else if (getIntent().getIntExtra("quotes", 0) == 4) {
            catadp = new QuoteAdapter(this,loveQuotes);
        }else if (getIntent().getIntExtra("quotes", 0) == 5) {
            catadp = new QuoteAdapter(this,friendshipQuotes);
        }else if (getIntent().getIntExtra("quotes", 0) == 6) {
            catadp = new QuoteAdapter(this,birthdayQuotes);
        }else if (getIntent().getIntExtra("quotes", 0) == 7) {
            catadp = new QuoteAdapter(this,thankYouQuotes);
        }
        // When catadp is still null, setAdapter(null) is accepted and the list simply stays empty,
        // so an unknown category shows a titled screen with no rows.
        this.recyclerView.setAdapter(catadp);
    }

    /**
     * Turns a string array into rows: one inflated item layout per visible position, with the text
     * and a tap listener set at bind time. Because it is an inner class, each instance is tied to
     * the QuoteListActivity that created it.
     */
    public class QuoteAdapter extends RecyclerView.Adapter<QuoteAdapter.QuoteViewHolder> {
        /**
         * Refers to the enclosing activity, not to the context passed to the constructor, so the
         * two can differ if a different context is ever passed.
         */
        public QuoteListActivity activity = QuoteListActivity.this;

        /**
         * Holds the caller's array reference as given. Its length sets the row count, and each
         * bind reads one element by position.
         */
        public String[] quotes;
        public LayoutInflater inflater;

        /**
         * The context is used only to obtain the inflater. quotes must be non-null, because
         * getItemCount reads its length as soon as the adapter is attached.
         */
        public QuoteAdapter(Context context,   String[] quotes) {
            this.inflater = LayoutInflater.from(context);
            this.quotes = quotes;
        }

        @Override
        public QuoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing the parent lets the row's layout params be resolved against the
            // RecyclerView. attachToRoot is false because RecyclerView adds the row itself, and
            // attaching it here would give the view two parents.
            return new QuoteViewHolder(this.inflater.inflate(R.layout.quoteslistitem, parent, false));
        }

        @Override
        public void onBindViewHolder(QuoteViewHolder holder, int position) {
            // RecyclerView only binds positions below getItemCount, so position stays within 0 to
            // quotes.length - 1. For the birthday array that is 0 to 11.
            holder.quoteText.setText(this.quotes[position]);
            // A new listener is set on every bind because holders are recycled. A row that first
            // showed position 2 may later show position 9, and replacing the listener keeps the
            // tap tied to the text that is currently displayed.
            holder.quoteText.setOnClickListener(new QuoteSelectListener(this,position));

        }

        @Override
        public int getItemCount() {
            // The row count is simply the array length: 60 for category 0, 10 for category 1, 9
            // for categories 2 to 5, and 12 for categories 6 and 7.
            return this.quotes.length;
        }

        /**
         * Caches the row's text view so that binding does not have to search the view tree for
         * every position.
         */
        public class QuoteViewHolder extends RecyclerView.ViewHolder {
            public TextView quoteText;

            public QuoteViewHolder(View itemView) {
                super(itemView);
                // Runs once per inflated row. Every later bind of this holder reuses the stored
                // reference, so the item layout must contain a TextView with id tvlbl, or binding
                // fails on null.
                this.quoteText = itemView.findViewById(R.id.tvlbl);

            }
        }
    }
}
