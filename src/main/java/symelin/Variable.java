/*
 * Describes one variable of a data file: its names, type letter, size, value count and position
 * inside each record.
 */
package symelin;

//------------------------------------------------------------------------
//
//	Classe : Variable
//	=========================
/**
 *  Description d'une variable d'un Fichier données
 *
 */
public class Variable
	{

		FichierDonFichier fichier;
		String nom;
		String nomlong;
		char type;
		int taille;
		int nbval;
		/**
		 * Byte offset inside a record; the offsets run 0, 24, 40, 44 for sizes 24, 16, 4, 4.
		 */
		int deplacement;

		public Variable(FichierDonFichier fichier, String nom, String nomlong, char type,
						int taille, int nbval, int deplacement)
			{
			this.fichier = fichier;
			this.nom = nom;
			this.nomlong = nomlong;
			this.type = type;
			this.taille = taille;
			this.nbval = nbval;
			this.deplacement = deplacement;
			}

		public String getNom()
			{
			return nom;
			}

	}
