/*
 * Holds the parsed header of a data file (name, type, counts and sizes) and its variable table;
 * subclasses supply the bytes through getInputStream.
 */
package symelin;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import org.apache.log4j.Logger;

//------------------------------------------------------------------------
//
//	Classe : FichierDonFichier
//	=========================
/**
 *  Description d'un Fichier données : entete et variables
 *
 */
public abstract class FichierDonFichier
	{

		protected static final Logger logger = Logger.getLogger(FichierDonFichier.class);

		protected char type;
		protected String nom;
		protected String nomfichier;
		protected int nbvar;
		protected int nbval;
		protected int taille_entete;
		/**
		 * Record size in bytes; in the sample file it equals the sum of the variable sizes,
		 * 24+16+4+4 = 48.
		 */
		protected int taille_enreg = 0;
		protected Variable[] tabvar;
		/**
		 * Maps a variable name to its index in tabvar, for example "DENS" to 3 in the sample file.
		 */
		protected Hashtable indextabvar;

	//	---------------------
	//	METHODES
	//	---------------------
		protected abstract InputStream getInputStream() throws IOException;

	}
