/*
 * Shows one long text, chosen by an integer index that arrives as the "select" extra of the
 * launching Intent. onCreate inflates the tours layout, reads the index and puts the matching
 * array entry into the TextView with id scrollview. The array order is the only link between an
 * index and its text, so callers and the array must agree on it.
 */
package com.minerix.chapel4;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Holds no state beyond the fixed text table, and each launch fills the screen from the Intent
 * extra alone.
 */
public class IntentDisplay extends Activity {

	/**
	 * Twelve entries, so valid indexes run from 0 to 11: index 0 is the introduction and 11 the
	 * credits. Each entry starts with a heading line and a blank line, and its embedded newline
	 * characters become the paragraph breaks the TextView shows. Inserting or reordering entries
	 * shifts every later index, so a caller that passes a fixed number would then show a different
	 * text.
	 */
	private String[] tours = new String[] { 
			
		"Who We Are...\n" +
		"\n" +	
		"If you would like to experience Rome with an " +
		"experienced native English language tour guide with over 10 " +
		"years experience living and studying in Rome. We are both well " +
		"recognized and an established tour provider of private tours to " +
		"all of Rome's great cultural treasures.\n" +
		"\n" +
		"Offering quality private tours with the mission of bringing " +
		"people a better understanding of their cultural, artistic, and " +
		"religious heritage. Whether it be hearing the stories of Julius " +
		"Caesar and the emperors that followed him, or visiting the sites " +
		"of early Christian martyrdom and burial; experiencing the great " +
		"Renaissance masterpieces of Michelangelo and Raphael, or " +
		"discovering the amazing Baroque works of Caravaggio and Bernini, " +
		"ECT is available to make your visit to the Caput Mundi all " +
		"the more meaningful with private tours at some of the most " +
		"competitive rates. ", 
		
		"Vatican Basilisca\n" +
		"\n" +
		"Come see the world's greatest collection of art as we travel " +
		"over more than 2,000 years worth of history. Many don't realize " +
		"that Michelangelo was a third-order Franciscan, and highly " +
		"knowledgeable for a man of his time. You will learn how this " +
		"child-prodigy forever changed the face of anatomical representation, " +
		"and why the Sistine Chapel still stands as one of the world's " +
		"greatest artistic achievements. " +
		"\n" +
		"Concerning the ancient sculptures, you will have the opportunity to see " +
		"the 'Belvedere Torso,' and here the story of why Michelangelo fell to " +
		"his knees upon seeing it for the first. Your guide will dive into the " +
		"history of the world famous 'Laocoon' sculpture, the discovery of which " +
		"gave birth to the Vatican Museums in 1506. We will see the Apollo " +
		"Belvedere, which inspired Michelangelo and Bernini alike. " +
		"\n\n" +
		"Later, we will see the famous and wonderful work of the " +
		"great Raphael, done in his twenties, including the tapestries " +
		"he designed portraying the life of Christ. We will also " +
		"pass two red porphyry sarcophagi, famous for holding the body " +
		"of Constantine's' mother and daughter, Saints Helena and Costanza. " +
		"Not only will we be covering the symbolisms of the pieces, but also " +
		"delving deeper into the pertinent philosophical and theological issues. " +
		"The tour concludes with a visit to the largest church on Earth, St Peter's " +
		"Basilica, shrine to the Apostle's tomb. We will explore the wonders " +
		"of art, architecture and faith, that went into what was the greatest "+ 
		"construction project in European history.", 
		
		"Sistine Chapel\n" +
		"\n" + 
		"Arguably nobody in history ever combined a perfect philosophical " +
		"understanding of beauty, a perfect artistry, nor a more profound " +
		"theological work of art until the Sistine Chapel was unveiled in 1512. " +
		"Working in the period where humanism was being promulgated, " +
		"along-side the more sensual esthetics, Michelangelo created " +
		"something that can really only be called the " +
		"'beautification of forms.' Enamored with pagan sculpture, he " +
		"translated the 'ideal' into a Christian setting, but even beyond " +
		"this, the painting itself is a textbook on the " +
		"anatomy of the human form. " +
		"It has been used and re-used as a storehouse of ideas by " +
		"artists everywhere. But few realize the heartaches he suffered " +
		"for it; there are countless letters and poems expressing the " +
		"challenge of the undertaking and his desire to be home. What is even " +
		"more amazing is that he was called back to the Vatican when he was in " +
		"his 50s to begin his other Sistine masterpiece the Last Judgment. " +
		"On the tour we will give you a thorough understanding of the scenes " +
		"and the different periods of the Sistine frecoes' construction. ",
		
		"The Splendor of Ancient Rome\n" +
		"\n" +
		"The Roman Forum is considered the largest outdoor museum in " +
		"existence, spanning over an immense amount of area. It includes " +
		"the Palatine Hill where the Emperors lived, the Capitaline Hill " +
		"across the valley where the greatest temples of Roman antiquity " +
		"once stood, and the Roman Forum proper (the center of the Ancient " +
		"Roman Empire)-where over 2,500 years of history awaits you " +
		"in its sundry aspects. You will experience the famous Rostra " +
		"where Marcus Antony gave his famous speech in memory of Caesar, " +
		"the house of the Vestal Virgins, the imposing temple of " +
		"Antoninus Pius & Faustina, and the glorious Temple of Saturn. " +
		"Not to be missed, the Palatine Hill offers more gems-such " +
		"as the ruins of Domitians house, and remnants of stone age " +
		"huts dating to the 8th and 9th c.BC of Romulus and Remus! " +
		"Don't miss the remains of Hortensius' house-the friend of " +
		"Cicero. And of course, a trip to the ancient city of Rome would " +
		"not be complete without reliving the glories and tradgedies " +
		"of the Colosseum. ",
		
		"Colosseum\n" +
		"\n" + 	
		"Built between the years 72-80 c. AD, the name Colosseum was " +
		"given to the structure in lieu of Nero's 120 foot tall colossus " +
		"(Colossus Neronis) only after 1000 AD, and still stands today " +
		"as the much beloved Icon of Ancient Rome. It's construction " +
		"mirrors the Jewish War waged by Vespasian and later continued " +
		"by his son Titus during " +
		"the years 66-73 AD, and many theories abound as to who helped " +
		"create the massive edifice. " + 
		"\n\n" +
		"The structure is replete with an impressive array of cells " +
		"and chambers, arches, secret alleyways and entrances for " +
		"Emperors and Vestal Virgins, arcades, seating arrangements, " +
		"and more. Just near the Colosseum was the training ground for " +
		"gladiators-The Ludus Magnus or 'Great School.' Originally, " +
		"gladiators (from gladius-latin for 'sword') trained within " +
		"areas owned by affluent people, though later it was felt that " +
		"Imperial state manage the gladiators to protect against the " +
		"creating of gladiator armies. " +
		"\n\n" +
		"Various games and events were held here, and besides bloodshed, " +
		"the Romans created elaborate stage sets using exotic plants from " +
		"foreign lands-so much so that in the 19th century, over 400 " +
		"species of plant were documented to have been growing there! But " +
		"what would interest the medieval and modern pilgrim alike, is not " +
		"the blood of the gladiator, but the blood of the saint, " +
		"sanctifying the hedonistic amphitheatre into a sacred shrine. " +
		"The Colosseum is a must see for everyone!",

		"Rome at Night\n" +	
		"\n" +
		"Come join us for a relaxing stroll through the city center at " +
		"sunset. From the great Baroque 'piazza Navona,' traditional " +
		"location site of the martyrdom of Saint Agnes, to the " +
		"splendor of Ancient Rome with the Pantheon. Learn about the " +
		"life of another child prodigy-Gian Lorenzo Bernini, and " +
		"his great rival Borromini. We will make our way to the " +
		"romantic atmosphere of the Trevi Fountain, where you can toss " +
		"a coin or three, and learn why people do. You will " +
		"pass the parish church of Michelangelo, where two of " +
		"the twelve Apostles are buried. " +
		"Don't forget to bring along your camera for the little quaint streets, " +
		"and for the nighttime views of Palazzo Venezia (see below), and the " +
		"many monuments and foutains. The tour ends atop the Capitoline Hill, " +
		"the most important of the so-called 'seven hills' of Rome. " +
		"It was here that Michelangelo left one of his last architectural " +
		"achievement, the Campidoglio. It forms the center of what are the " +
		"oldest public museums in the world today-the Capitoline Museums. " +
		"A five-minute walk brings you into one of the more tasteful " +
		"parts of Rome-the Jewish Ghetto. You will find the restaurants " +
		"specializing not only in the great italian specialty dishes, " +
		"but even in Kosher. One appetizer you must not forget is the " +
		"Grilled Artichokes! ",

		"Palazzo Venezia\n" +	
		"\n" +
		"Benito Mussolini (1883-1945), also known as 'Il Duce,' was " +
		"editor of the socialist newspaper 'Avanti!' before becoming " +
		"leader of the 'fascisti.' Demanding to be made Prime Minister " +
		"in 1922, Mussolini later implanted himself in the Palazzo " +
		"Venezia, from where he would rule with the power of an ancient " +
		"Emperor. Hoping to emulate Roman expansion as in the days of " +
		"antiquity, he ordered the installation of four marble maps " +
		"outside the Roman Forum, still visible today, extolling Roman " +
		"domination under Emperor Trajan (98-107 AD). From the balcony " +
		"of Palazzo Venezia, when Italy was slowly starting to lose " +
		"power, he presented Adolf Hitler to the crowds, with whom a " +
		"recent pact had been made. Later (1941) Mussolini would " +
		"declare war on the allies from that same balcony. On the Rome " +
		"at Dusk tour, re-experience these 20th century events where they " +
		"took place in the Piazza Venezia, where you can also see and " +
		"learn about the massive Victor Emmanuel national monument. ",

		"Subterranean Stroll\n" + 	
		"\n" +
		"After years of missionary work, some of the Apostles arrived " +
		"in Rome, and walked the very stones that today still line the " +
		"Via Sacra in the Roman Forum. Three centuries later, after " +
		"Emperor Constantine's 'Edict of Milan,' Christianity began to " +
		"legally flourish, and with it, the beginning of the end for " +
		"the catacombs. Meeting beside the Colosseum, the stone witness " +
		"of Christian marytrdom, we will begin our tour at the medieval " +
		"basilica of San Clemente, archaeologically once of the most " +
		"astonishing basilica's in Rome. With two excavated levels " +
		"existing below the medieval church, the site includes an " +
		"earlier 4th century church discovered by Dominicans in the " +
		"19th century. Learn the history of the ancient domus ecclesiae " +
		"(house church) and how the first public churches were built in the " +
		"4th century after Constantine's liberation of Christianity from persecution. " +
		"Later, we will travel down the oldest highway in the world, the " +
		"Via Appia, location of the Spartican crucifixions and ancient " +
		"Roman home to hundreds of pagan mausoleums and Christian catacombs. " +
		"You will learn of how the Christians came to own land, and how these " +
		"privileges of a 'burial society' helped them start the catacombs " +
		"which surround Rome at different locations (see below). We will " +
		"finish off the tour by visiting the traditional place of St. Peter's " +
		"incarceration, where you can enter into the area where he was confined " +
		"and hear the story of his release and vision of Christ. ",

		"Catacombs\n" + 	
		"\n" +
		"A trip to Rome without the catacombs is unthinkable. So why do " +
		"so many people make that mistake? The primary reason has to do " +
		"with Ancient Roman law--all the dead, regardless of religion, " +
		"had to be buried outside the city walls, and therefore, the " +
		"catacombs are outside of the city center. Needless to say, " +
		"they are still one of the most intriguing aspects of Christian " +
		"history. Built during the 1st thru 4th centuries, the " +
		"catacombs were created by the 'fossores,' or grave-diggers, " +
		"carving miles in an elaborate tunnel system, later being " +
		"transformed in galleries of tombs for those awaiting the " +
		"resurrection. Learn how the natural surrounding were perfectly " +
		"suited to the building of these tunnels, and learn about the " +
		"early Christian art that adorned some of the tombs, and how " +
		"and why the catacombs were eventually abandoned.",
		
		"The Adventurous\n" +
		"\n" +
		"We couldn't have said it better than Webster himself. " +
		"Come off the beaten path and discover the hidden jewels " +
		"of the city; from the beautiful medieval area of Campo " +
		"de' Fiori, to the suburb of ancient Rome, the lively " +
		"quarter of Trastevere. You will see a church built " +
		"on the location where St.Paul was believed to have been " +
		"held under house arrest, and later walk into the Jewish " +
		"Ghetto, site of the tragic Nazi deportation of the cities " +
		"Jews. Upon leaving the Jewish Ghetto, don't forget to ask " +
		"the guide about the famous cheesecake (rated #1 in Europe " +
		"a few years back!) " +
		"At the Tiber Island, you will have a chance to see the " +
		"church which houses the relics of the apostle St. " +
		"Bartholomew. Learn of the long tradition of healing " +
		"that the island has had, from the great pagan healing cult " +
		"of Asculupius, to the modern hospital there today " +
		"(modern = built in the 16th century!). " +
		"Later, you will have the awesome occasion to visit " +
		"the oldest site of Christian public worship in " +
		"Rome--Santa Maria in Trastevere. Afterwards, take your " +
		"pick of some of the best restaurants and trattorias in the " +
		"city. Trastevere is Rome's little Greenwich village, " +
		"and full of dinner choices. ", 
		
		"St. Maria in Trastevere\n" +	
		"\n" +
		"A visit of medieval Roman sites would not be complete without " +
		"seeing this particular basilica. Tradition has it that " +
		"this church is the oldest public site of Christian worship " +
		"in the city. Learn why Christians were able to worship " +
		"publically there nearly 100 years before Christianity " +
		"was legalized by Emperor Constantine. The church was " +
		"rebuilt twice, with the current church dating to the 12th century. " +
		"It was decorated with some of the finest Byzatine-style mosaics " +
		"of the period. One of the basilicas greatest treasures is a cycle " +
		"of mosaics done in the 13th century representing scenes from " +
		"the life of the Virgin Mary, done by the artist Pietro Cavallini. " +
		"Learn why Pietro Cavallini is credited by some historians as being " +
		"the first Renaissance artist, nearly 200 years before Michelangelo! " +
		"The basilica today is the spiritual home of the international " +
		"Community of Sant' Egidio, which hosts beautiful evening prayer sung " +
		"in the basilica each night, including a Greek-rite Divine Liturgy on " +
		"Sunday evenings. Ask your guide about coordinating your tour to " +
		"finish there just before the community prayer begins.",

		"Credits & License\n" +
		"\n" +
		"All photos are taken from unlicensed sources and have been " +
		"digitally edited and re-mastered by Aurelian Walks. " +
		"All background music is license by and used with gratitude " +
		"from Kevin MacLeod at incompetech.com\n" +
		"\n" +
		"AUTHORIZATION TO USE AUDIO COMPOSITION(S)\n" +
		"For good and valuable consideration, receipt " +
		"of which is hereby acknowledged, Owner (Kevin MacLeod) " +
		"hereby grants to Aurelian Walks the right (though not " +
		"the requirement) to use Royalty Free music distributed " +
		"at incompetech.com on any single phone system install " +
		"(which may service multiple companies or entities) " +
		"or on multiple phone systems which all service the " +
		"same company."
};




	/**
	 * Runs on each creation. The text shown depends only on the Intent and not on
	 * savedInstanceState, so a recreated activity shows the same entry again.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The framework requires this superclass call, and without it the activity fails with an
		// exception once onCreate returns.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tours);
		// getExtras returns null when the Intent carries no extras, and the next line then throws,
		// so a launcher must always put the select value.
		Bundle  extras  =  getIntent().getExtras();
		// A missing select key yields 0, which shows the first entry. A value outside 0 to 11
		// makes the array lookup below throw ArrayIndexOutOfBoundsException. For example, select 4
		// shows the fifth entry, the Colosseum text.
		int select = extras.getInt("select");

		// The layout must be inflated first, because findViewById searches the content view. The
		// view with id scrollview must be a TextView, or this assignment fails.
		TextView tv = findViewById(R.id.scrollview);

		// The whole entry, heading included, becomes the view's text, and nothing here trims or
		// splits it.
		tv.setText(tours[select]);

	}

}
